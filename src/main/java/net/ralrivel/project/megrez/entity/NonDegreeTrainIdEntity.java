package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
public class NonDegreeTrainIdEntity implements Serializable {
}
