package net.ralrivel.project.megrez.entity;

import java.util.List;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class AppAreaDataEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private List<AppAreaEntity> areaList;

    public List<AppAreaEntity> getAreaList() {
        return areaList;
    }
}
