package com.symevel.bcrent.model.user.login;

/**
 * tokenId is the token later sent as the App-Token header.
 */
public class LoginDtlVo {

    private String tokenId;

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

}
