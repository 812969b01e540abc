package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
public class StudyCourseListDetailEntity implements Serializable {
}
