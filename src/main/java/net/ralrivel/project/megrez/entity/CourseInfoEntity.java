package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
public class CourseInfoEntity implements Serializable {
}
