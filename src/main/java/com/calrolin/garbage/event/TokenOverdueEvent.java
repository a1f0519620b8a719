/*
 * An empty class with no fields or methods; an instance carries only its type.
 */
package com.calrolin.garbage.event;

public class TokenOverdueEvent {
}
