/*
 * Serializable holder for a team's id, name and member count, with plain getters and setters that
 * store values unchecked.
 */
package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class AppTeamEntity implements Serializable {

    /**
     * Fixed serialization version, so serialized copies stay readable across builds until the
     * fields change incompatibly.
     */
    private static final long serialVersionUID = 1L;

    private String id;

    private int memberCount;

    private String name;

    public String getId() {
        return id;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setName(String name) {
        this.name = name;
    }

}
