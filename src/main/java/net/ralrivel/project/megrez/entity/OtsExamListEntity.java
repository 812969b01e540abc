package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
public class OtsExamListEntity implements Serializable {
}
