package net.ralrivel.project.megrez.entity;

public class PeopleEntity extends CommonChooseEntity {
    private static final long serialVersionUID = 1L;

    private String username;
    private String realName;
    private String avatar;

    public String getUsername() {
        return username;
    }

    public String getRealName() {
        return realName;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Same username: a fresh copy from the server matches the one already chosen.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PeopleEntity)) {
            return false;
        }
        PeopleEntity other = (PeopleEntity) o;
        return username == null ? other.username == null : username.equals(other.username);
    }

    @Override
    public int hashCode() {
        return username == null ? 0 : username.hashCode();
    }
}
