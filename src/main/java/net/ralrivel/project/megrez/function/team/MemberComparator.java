/*
 * Orders group members by sort key: "@" comes before all other keys, "#" after all others, and the
 * rest follow String.compareTo order.
 */
package net.ralrivel.project.megrez.function.team;

import java.util.Comparator;

import net.ralrivel.project.megrez.entity.StudyGroupDetailUserEntity;

class MemberComparator implements Comparator<StudyGroupDetailUserEntity>
{	
	final GroupDetailHandler handler;

	MemberComparator(GroupDetailHandler groupDetailHandler)
	{
		handler = groupDetailHandler;
	}

	@Override
	public int compare(StudyGroupDetailUserEntity o1, StudyGroupDetailUserEntity o2)
	{
		// Both "@" and "#" are checked against both sides. Two keys that are equal
		// return 0.
		if (o1.getSortKey().equals(o2.getSortKey()))
		{
			return 0;
		}
		else if (o1.getSortKey().equals("@") || o2.getSortKey().equals("#"))
		{
			return -1;
		}
		else if (o1.getSortKey().equals("#") || o2.getSortKey().equals("@"))
		{
			return 1;
		}
		else
		{
			// For example, the keys B, #, A, @ sort to @, A, B, #.
			return o1.getSortKey().compareTo(o2.getSortKey());
		}
	}
}
