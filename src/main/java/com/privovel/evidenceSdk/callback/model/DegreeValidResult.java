/*
 * Holds one set of degree and study-record fields as sixteen independent strings with plain
 * getters and setters. Nothing is derived, validated or parsed, so every getter returns exactly
 * the last value set, or null if its setter was never called. The class is serializable and marked
 * to be kept under code shrinking, so its members stay as written.
 */
package com.privovel.evidenceSdk.callback.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DegreeValidResult implements Serializable {
    private String branch;
    private String classes;
    /**
     * Admission and departure dates are free-form strings with no enforced format, so any
     * comparison or parsing has to happen in the caller.
     */
    private String dateOfAdmission;
    private String dateOfDeparture;
    private String degree;
    private String educationCategory;
    private String educationalSystem;
    private String gender;
    private String idNum;
    private String major;
    /**
     * Nothing ties name, gender and idNum together. Each setter writes only its own field, so an
     * instance can be partly filled, and its unset getters return null.
     */
    private String name;
    private String nation;
    private String school;
    private String studyForm;
    private String studyNum;
    private String studyStatus;

    public String getBranch() {
        return this.branch;
    }

    public String getClasses() {
        return this.classes;
    }

    public String getDateOfAdmission() {
        return this.dateOfAdmission;
    }

    public String getDateOfDeparture() {
        return this.dateOfDeparture;
    }

    public String getDegree() {
        return this.degree;
    }

    public String getEducationCategory() {
        return this.educationCategory;
    }

    public String getEducationalSystem() {
        return this.educationalSystem;
    }

    public String getGender() {
        return this.gender;
    }

    public String getIdNum() {
        return this.idNum;
    }

    public String getMajor() {
        return this.major;
    }

    public String getName() {
        return this.name;
    }

    public String getNation() {
        return this.nation;
    }

    public String getSchool() {
        return this.school;
    }

    public String getStudyForm() {
        return this.studyForm;
    }

    public String getStudyNum() {
        return this.studyNum;
    }

    public String getStudyStatus() {
        return this.studyStatus;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public void setDateOfAdmission(String dateOfAdmission) {
        this.dateOfAdmission = dateOfAdmission;
    }

    public void setDateOfDeparture(String dateOfDeparture) {
        this.dateOfDeparture = dateOfDeparture;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setEducationCategory(String educationCategory) {
        this.educationCategory = educationCategory;
    }

    public void setEducationalSystem(String educationalSystem) {
        this.educationalSystem = educationalSystem;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setStudyForm(String studyForm) {
        this.studyForm = studyForm;
    }

    public void setStudyNum(String studyNum) {
        this.studyNum = studyNum;
    }

    public void setStudyStatus(String studyStatus) {
        this.studyStatus = studyStatus;
    }
}
