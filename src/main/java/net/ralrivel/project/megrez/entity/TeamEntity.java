package net.ralrivel.project.megrez.entity;

public class TeamEntity extends CommonChooseEntity {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private int memberCount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getMemberCount() {
        return memberCount;
    }
}
