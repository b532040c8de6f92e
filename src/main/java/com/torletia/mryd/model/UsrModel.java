/*
 * Holds one user's profile as plain fields, each with a getter and a setter, and adds getSkill2,
 * which turns the raw skill string into display text. No accessor checks or converts a value, so
 * whatever a setter or a reflective JSON reader stores comes back unchanged. Only getSkill2 reads
 * a field and rewrites it, by the cases commented there.
 */
package com.torletia.mryd.model;

public class UsrModel {
    private int    id;                     //ID
    private String uid;                  //UID
    private String realname;             //昵称
    private String name;                 //姓名
    private int    sex;                    //性别
    private String imgHead;              //头像
    private String position;             //职称
    private int    isPush;                //是否推送
    private double distance;
    private int    positionId;
    private int departmentId;
    private String department;
    private String passwd;
    private String mobile;               //手机
    private String skill;                //擅长
    private String icode;                //邀请码
    private long   regTime;              //注册时间
    private int    status;               //状态
    private String expert;
    private String invitor;
    /**
     * Plain ints. Nothing in this class scales or converts them, and distance is not computed from
     * them.
     */
    private int    lon;
    private int    lat;
    private int    devType;
    private int    type;
    private String company;

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setExpert(String expert) {
        this.expert = expert;
    }

    public void setIcode(String icode) {
        this.icode = icode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgHead(String imgHead) {
        this.imgHead = imgHead;
    }

    public void setInvitor(String invitor) {
        this.invitor = invitor;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }

    public void setLat(int lat) {
        this.lat = lat;
    }

    public void setLon(int lon) {
        this.lon = lon;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setRegTime(long regTime) {
        this.regTime = regTime;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCompany() {
        return company;
    }

    public String getDepartment() {
        return department;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public int getDevType() {
        return devType;
    }

    public double getDistance() {
        return distance;
    }

    public String getExpert() {
        return expert;
    }

    public String getIcode() {
        return icode;
    }

    public int getId() {
        return id;
    }

    public String getImgHead() {
        return imgHead;
    }

    public String getInvitor() {
        return invitor;
    }

    public int getIsPush() {
        return isPush;
    }

    public int getLat() {
        return lat;
    }

    public int getLon() {
        return lon;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPasswd() {
        return passwd;
    }

    public String getPosition() {
        return position;
    }

    public int getPositionId() {
        return positionId;
    }

    public String getRealname() {
        return realname;
    }

    public long getRegTime() {
        return regTime;
    }

    public int getSex() {
        return sex;
    }

    public String getSkill() {
        return skill;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Formats skill in four cases, chosen by whether it holds "_", "_{" and braces. Parts split on
     * "_" are joined with "、". skill must not be null, or the first contains call throws
     * NullPointerException.
     */
    public String getSkill2() {
        StringBuilder builder = new StringBuilder();
        // Case one, with no underscore and not both a "{" and a trailing "}": the text is returned
        // as it is, so "abc" gives "abc" and "" gives "".
        if (!skill.contains("_") && !(skill.contains("{") && skill.endsWith("}"))) {
            builder.append(skill);
        } else if (!skill.contains("_") && skill.contains("{") && skill.endsWith("}")) {
            String str = skill.substring(1, skill.length() - 1);
            builder.append(str);
        } else if (skill.contains("_") && !skill.contains("_{")) {
            String[] arrays = skill.split("_");
            if (arrays.length == 0) return "";
            for (String str : arrays) {
                builder.append(str).append("、");
            }
            // Removes the separator after the last part. The length check above guarantees that at
            // least one separator was appended.
            builder.deleteCharAt(builder.length() - 1);
        } else {
            int i = skill.indexOf("_{");
            String str = skill.substring(0, i);
            String s1 = skill.substring(i + 2, skill.length() - 1);
            String[] arrays = str.split("_");
            // The array is empty only when str is all underscores: "__{c}" gives str "_" and
            // returns "". An empty str still splits into one empty part, so "_{c}" gives "、c".
            if (arrays.length == 0) return "";
            for (String s : arrays) {
                builder.append(s).append("、");
            }
            // No trailing separator is deleted in this branch, because s1 follows the last one.
            builder.append(s1);
        }
        return builder.toString();
    }
}
