/*
 * Upload state carrying a progress value, with equality and hashing based on that value.
 */
package app.emoji;

import app.state.UploadState;

/** Upload state that carries the current {@link #progress}. */
public final class Uploading extends UploadState {

  public final float progress;

  public Uploading(float progress) {
    this.progress = progress;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof Uploading)) {
      return false;
    } else {
      Uploading that = (Uploading) other;
      // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which agrees
      // with Float.hashCode, so equal objects hash alike.
      return Float.compare(this.progress, that.progress) == 0;
    }
  }

  @Override
  public int hashCode() {
    return Float.hashCode(this.progress);
  }

  @Override
  public String toString() {
    return "Uploading(progress=" + this.progress + ')';
  }
}
