/*
 * Direction of a pager swipe as tracked by TabPageChangeListener, IDLE when settled.
 */
package com.solsatec.plugin.reminder.views.wedget;

enum ScrollState {
	IDLE, GOING_LEFT, GOING_RIGHT
}
