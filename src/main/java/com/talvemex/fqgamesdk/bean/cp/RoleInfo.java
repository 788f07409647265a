/*
 * Role details held as four plain strings: uid, game server id, role level and role name. Nothing
 * is required, so unset values stay null. It has the same four fields as ReqSendServerBody.
 */
package com.talvemex.fqgamesdk.bean.cp;

/**
 * 角色信息, reported by the game
 */
public class RoleInfo {
    private String uid;
    private String gameServerId;
    private String roleLev;
    private String roleName;

    public String getGameServerId() {
        return gameServerId;
    }

    public String getRoleLev() {
        return roleLev;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getUid() {
        return uid;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    public void setRoleLev(String roleLev) {
        this.roleLev = roleLev;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
