/*
 * Plain data holder for a health record, with nine private fields, each with one setter and one
 * getter and no other logic.
 */
package com.torletia.mryd.model;

public class HealthRecordModel {
    private int id;
    private int usrId;
    /**
     * department and departmentId have separate setters, and nothing here keeps the name and the
     * id in step.
     */
    private String department;
    /**
     * treatTime is an int, unlike the long times in other models, so values past 2147483647 cannot
     * be stored.
     */
    private int treatTime;
    private int isValid;
    /**
     * Held as an int, unlike hospital and doctor, which are strings.
     */
    private int diagnose;//诊断
    private String hospital;
    private String doctor;
    private int departmentId;

    public void setId(int id) {
        this.id = id;
    }

    public void setUsrId(int usrId) {
        this.usrId = usrId;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setTreatTime(int treatTime) {
        this.treatTime = treatTime;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public void setDiagnose(int diagnose) {
        this.diagnose = diagnose;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public int getId() {
        return id;
    }

    public int getUsrId() {
        return usrId;
    }

    public String getDepartment() {
        return department;
    }

    public int getTreatTime() {
        return treatTime;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public int getIsValid() {
        return isValid;
    }

    public int getDiagnose() {
        return diagnose;
    }

    public String getHospital() {
        return hospital;
    }

    public String getDoctor() {
        return doctor;
    }
}
