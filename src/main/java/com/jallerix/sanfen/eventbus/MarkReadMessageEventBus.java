/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.jallerix.sanfen.eventbus;

public class MarkReadMessageEventBus {
}
