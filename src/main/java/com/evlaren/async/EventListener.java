package com.evlaren.async;

/**
 * Target that an EventTask delivers to once its event is posted.
 */
public interface EventListener {
}
