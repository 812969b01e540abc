/*
 * Declares no methods; InviteMessageAdapter receives an instance through its constructor.
 */
package net.ralrivel.project.megrez.function.team.adapter;

public interface InviteActionCallback {

}
