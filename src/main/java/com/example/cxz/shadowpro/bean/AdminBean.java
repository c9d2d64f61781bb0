/*
 * Holds an administrator's numeric id and name as a mutable pair, with one plain getter and setter
 * per field and no checks.
 */
package com.example.cxz.shadowpro.bean;

public class AdminBean {
    private int adminer_id;
    private String adminer_name;

    public int getAdminer_id() {
        return adminer_id;
    }

    public void setAdminer_id(int adminer_id) {
        this.adminer_id = adminer_id;
    }

    public String getAdminer_name() {
        return adminer_name;
    }

    public void setAdminer_name(String adminer_name) {
        this.adminer_name = adminer_name;
    }
}
