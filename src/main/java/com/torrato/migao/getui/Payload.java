/*
 * Fields of a push payload's JSON body, filled by Gson.
 */
package com.torrato.migao.getui;

public class Payload {
	public int task_id;
	public int message_id;
	public String title;
	public String transmissionContent;
	public int type;
}
