package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
public class DiscussionNextReplyEntity implements Serializable {
}
