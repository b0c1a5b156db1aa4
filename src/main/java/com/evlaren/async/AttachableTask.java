package com.evlaren.async;

import android.os.AsyncTask;

/**
 * Defines an AsyncTask whose result target can be attached and detached.
 */
public abstract class AttachableTask<Connect, Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
  /**
   * Stores the result if no target was attached
   * when the async task finished
   */
  private Result pendingResult;

  /**
   * Target of callback requests
   */
  protected volatile Connect target;

  /**
   * Set to true when callback was already delivered
   */
  private volatile boolean delivered = false;

  /**
   * Creates the connector with given target to transmit results to
   * @param target
   */
  public AttachableTask(Connect target) {
    // The target may be null. The task is still pending here, so nothing is delivered yet.
    attach(target);
  }

  /**
   * Attaching/detaching a target
   * @param t
   */
  public final void attach(Connect t) {
    // Replacing a target requires detaching with attach(null) first. Detaching is always allowed.
    if (target != null && t != null) {
      // parent not detached
      throw new IllegalStateException();
    }
    this.target = t;

    if (this.target != null) {
      // A target attached mid-run gets onPreExecute again.
      if (getStatus() == Status.RUNNING) {
        // if task was running, call on pre exec again
        onPreExecute();
      }
      else if (getStatus() == Status.FINISHED && !delivered) {

        // the task finished while detached, so deliver now
        delivered = true;
        deliver();
        pendingResult = null;
      }
    }
  }

  /**
   * @return True once the result has been delivered to a target.
   */
  public final boolean isDelivered() {
    return delivered;
  }

  /**
   * Subclass method to deliver the result to the given 'target'
   * of this task
   */
  protected abstract void deliver();

  @Override
  protected void onPostExecute(Result result) {
    super.onPostExecute(result);

    // With no target attached, the result waits in pendingResult for the next non-null attach.
    if (target != null) {
      delivered = true;
      deliver();
    }
    else {
      // target not attached, cache result
      pendingResult = result;
    }
  }
}
