package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
public class StudyVideoTSEntity implements Serializable {
}
