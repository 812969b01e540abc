package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
public class SearchUserInfoReciverEntity implements Serializable {
}
