package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
public class HomeworkTrainEntity implements Serializable {
}
