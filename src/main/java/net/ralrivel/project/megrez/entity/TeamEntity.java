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

    /**
     * Same team id: a fresh copy from the server matches the one already chosen.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TeamEntity)) {
            return false;
        }
        TeamEntity other = (TeamEntity) o;
        return id == null ? other.id == null : id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
