package com.selberio.statistics.models;

public enum CountryEnum {
    CN
}
