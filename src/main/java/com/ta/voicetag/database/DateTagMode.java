package com.ta.voicetag.database;

/** Date tag modes. */
public enum DateTagMode {DATE_MONTH_YEAR, DATE_DAY_MONTH_YEAR, NONE}
