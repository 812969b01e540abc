package net.ralrivel.project.megrezlib.http;

/**
 * The code and the raw message of a reply; code 99 marks a transport or HTTP failure.
 */
public class ApiResponse
{
	public int		code;

	public String	message;
}
