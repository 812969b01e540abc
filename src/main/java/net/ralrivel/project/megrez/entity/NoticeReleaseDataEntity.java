package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
public class NoticeReleaseDataEntity implements Serializable {
}
