package com.evlaren.async;

import java.util.Date;
import java.util.Map;

/**
 * The values come from fields rather than from execute() arguments.
 */
final class EventTask extends AttachableTask<EventListener, Object, Object, Object> {

  final int requestId;
  final Date timestamp;
  final String message;
  final Map params;

  /**
   * Creates a New EventTask with the provided parameters.
   * @param listener The target that the task is attached to.
   * @param requestId An integer identifier sent with the event.
   * @param timestamp The Date the event occured.
   * @param message The message to be used as the event's details.
   * @param params The Map of parameters consisting of the parameters used
   * in the Event post.
   */
  EventTask(EventListener listener, int requestId, Date timestamp, String message, Map params) {
    // A null listener is allowed, and a target can be attached later.
    super(listener);
    this.requestId = requestId;
    this.timestamp = timestamp;
    this.message = message;
    this.params = params;
  }

  @Override
  protected final Object doInBackground(Object... params) {

    // Runs on the background thread and always passes an empty string as the fourth argument.
    EventClient.postEvent(requestId, timestamp, message, "", this.params);

    // The result is always null.
    return null;
  }

  @Override
  protected final void deliver() {
    // EventListener declares nothing to call, so there is nothing to hand over.
  }

  @Override
  protected final void onPreExecute() {
    // Also called again by attach when a new target arrives mid-run.
    super.onPreExecute();
  }

  @Override
  protected final void onCancelled() {
    super.onCancelled();
  }

}
