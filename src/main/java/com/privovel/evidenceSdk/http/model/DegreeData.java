/*
 * Carries the fields read from an academic certificate, all kept as strings, so dates and numbers
 * arrive exactly as the service sent them. The class only stores and exposes them through getters
 * and setters, with no checks or conversion, and any field missing from the response stays null.
 * @Keep keeps the class and its members from being removed or renamed by code shrinking, which
 * matters because the JSON mapping matches field names.
 */
package com.privovel.evidenceSdk.http.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 学历证书 OCR 识别结果
 */
@Keep
public class DegreeData implements Serializable {


    /**
     * aux_scene and is_scene_valid are spelled in snake_case, unlike the other fields; since field
     * names double as JSON keys, renaming either one changes which key fills it.
     */
    private String aux_scene;
    private String branch;
    /**
     * Admission and departure dates are plain strings; no date format is parsed or checked here.
     */
    private String dateOfAdmission;
    private String dateOfDeparture;
    private String degree;

    /**
     * Gson fills this field from the JSON key "class", because class is a reserved word and cannot
     * be a Java field name; the getter and setter use the name degreeClass.
     */
    @SerializedName("class")
    private String degreeClass;
    private String educationCategory;
    private String educationalSystem;
    private String gender;
    /**
     * Identity and study numbers stay strings, so leading zeros and letters survive as sent.
     */
    private String idNum;
    private String is_scene_valid;
    private String major;
    private String name;
    private String nation;
    private String school;
    private String studyForm;
    private String studyNum;
    private String studyStatus;

    public String getAux_scene() {
        return aux_scene;
    }

    public String getBranch() {
        return branch;
    }

    public String getDateOfAdmission() {
        return dateOfAdmission;
    }

    public String getDateOfDeparture() {
        return dateOfDeparture;
    }

    public String getDegree() {
        return degree;
    }

    public String getDegreeClass() {
        return degreeClass;
    }

    public String getEducationCategory() {
        return educationCategory;
    }

    public String getEducationalSystem() {
        return educationalSystem;
    }

    public String getGender() {
        return gender;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getIs_scene_valid() {
        return is_scene_valid;
    }

    public String getMajor() {
        return major;
    }

    public String getName() {
        return name;
    }

    public String getNation() {
        return nation;
    }

    public String getSchool() {
        return school;
    }

    public String getStudyForm() {
        return studyForm;
    }

    public String getStudyNum() {
        return studyNum;
    }

    public String getStudyStatus() {
        return studyStatus;
    }

    public void setAux_scene(String aux_scene) {
        this.aux_scene = aux_scene;
    }

    public void setBranch(String branch) {
        this.branch = branch;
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

    public void setDegreeClass(String degreeClass) {
        this.degreeClass = degreeClass;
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

    public void setIs_scene_valid(String is_scene_valid) {
        this.is_scene_valid = is_scene_valid;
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
