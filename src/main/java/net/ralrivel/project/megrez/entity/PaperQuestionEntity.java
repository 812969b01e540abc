package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
public class PaperQuestionEntity implements Serializable {
}
