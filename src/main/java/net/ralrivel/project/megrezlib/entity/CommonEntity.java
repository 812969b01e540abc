package net.ralrivel.project.megrezlib.entity;

/**
 * Base of the reply entities read by Class (HttpRequestHelper.getEntity); used as is where the
 * reply carries no data the caller reads.
 */
public class CommonEntity extends BaseEntity
{
	private static final long	serialVersionUID	= 1L;
}
