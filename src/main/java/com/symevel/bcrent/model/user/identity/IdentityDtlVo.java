package com.symevel.bcrent.model.user.identity;

/**
 * One identity the user can pick, such as teacher or student.
 */
public class IdentityDtlVo {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
