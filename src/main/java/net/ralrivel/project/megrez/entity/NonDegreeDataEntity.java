package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
public class NonDegreeDataEntity implements Serializable {
}
