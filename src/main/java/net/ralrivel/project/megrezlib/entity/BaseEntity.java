package net.ralrivel.project.megrezlib.entity;

import java.io.Serializable;

/**
 * Base of the entities the lib lists page by page: code identifies an item (the paging anchor).
 */
public class BaseEntity implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	private String				code;

	public String getCode()
	{
		return code;
	}
}
