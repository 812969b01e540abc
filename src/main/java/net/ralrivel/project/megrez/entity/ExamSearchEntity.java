package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
public class ExamSearchEntity implements Serializable {
}
