package com.d.a.board;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.color;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.touchable;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.bravenex.app.common.Assets;

/**
 * Gem Actor class, encapsulates and controls the states of a Gem
 */
public final class Gem extends Image {
  public int gemId;
  Board board;
  private GemKind kind;

  /**
   * Init Gem
   *
   * @param id    Gem Id
   * @param board Board instance
   */
  Gem(int id, Board board) {
    // The id must be a key of GemTextures.gemNames, since that name picks the atlas region.
    super(Assets.gemsAtlas.findRegion(GemTextures.gemNames.get(id)));
    this.gemId = id;
    this.board = board;
    this.kind = GemKind.COMMON;
  }

  /**
   * Get kind
   *
   * @return the gem @link{GemKind}
   */
  public final GemKind getKind() {
    return kind;
  }

  /**
   * Set kind
   *
   * @param kind the @link{GemKind} to set
   */
  public final void setKind(GemKind kind) {
    this.kind = kind;
    // COMMON adds no action. Each call adds a new endless tint loop without removing earlier ones;
    // resetIfIdle clears actions before calling this.
    switch (this.kind) {
      case POWER_GEM:
        addAction(forever(sequence(color(Color.RED, 0.55f), color(Color.WHITE, 0.75f))));
        break;
      case SUPER_GEM:
        addAction(forever(sequence(color(Color.BLACK, 0.25f), color(Color.WHITE, 0.25f))));
        break;
    }
  }

  /**
   * Try the swap with the selected gem
   */
  final void trySwap() {
    // Input inactive, nothing to do
    if (!board.inputEnabled)
      return;
    // The first tap selects. A second tap on a gem one row or one column away in a straight line
    // tries the swap. A diagonal or distant gem, or the selected gem itself, only deselects.
    if (board.selectedGem == null) {
      // No gem selected yet, just select this one
      board.selectGem(this);
    } else {
      // Check if the gem is near the selected one
      if ((this.board.getRow(this) == this.board.getRow(board.selectedGem) + 1 || this.board.getRow(this) == this.board.getRow(board.selectedGem) - 1)
              && this.board.getColumn(this) == this.board.getColumn(board.selectedGem)
              ||
              (this.board.getColumn(this) == this.board.getColumn(board.selectedGem) + 1 || this.board.getColumn(this) == this.board.getColumn(board.selectedGem) - 1)
                      && this.board.getRow(this) == this.board.getRow(board.selectedGem)) {
        // The gem is adjacent, simulate the swap and detect possible scores.
        // If score, perform swap.
        // No score, swap back
        board.swapGems(this, board.selectedGem);
        // The model is swapped before these checks, so matches are tested on the new layout, in
        // both directions, for both gems.
        if (board.horizontalMatchAt(this) != MatchType.NOTHING || board.verticalMatchAt(this) != MatchType.NOTHING ||
                board.horizontalMatchAt(board.selectedGem) != MatchType.NOTHING || board.verticalMatchAt(board.selectedGem) != MatchType.NOTHING) {
          board.setHintGem(this);
          // This was a valid swap, disable input and lets the actors animate on screen
          board.inputEnabled = false;
          board.comboPending = true;
          board.busy = true;
          // The actors have not moved yet, so each gem slides to the other's current spot in 0.25
          // s. It is untouchable meanwhile, and moveStart and moveEnd bracket the move.
          this.addAction(sequence(run(board.moveStart), touchable(Touchable.disabled), moveTo(board.selectedGem.getX(), board.selectedGem.getY(), .25f, Interpolation.exp5), touchable(Touchable.enabled), run(board.moveEnd)));
          board.selectedGem.addAction(sequence(run(board.moveStart), touchable(Touchable.disabled), moveTo(this.getX(), this.getY(), .25f, Interpolation.exp5), touchable(Touchable.enabled), run(board.moveEnd)));
          // The selector ends where the selected gem started, on the spot this gem takes.
          board.selectorImage.addAction(sequence(touchable(Touchable.disabled), moveTo(this.getX(), this.getY(), .25f, Interpolation.exp5), touchable(Touchable.enabled)));
          board.ready = true;
        } else {
          // The swap produced no effect, swap back to give the user a chance
          // to try again
          board.swapGems(this, board.selectedGem);
          board.resetPositions();
          // Each gem slides toward the other and back, 0.25 s each way, and cannot be touched for
          // the full 0.5 s.
          this.addAction(sequence(touchable(Touchable.disabled), moveTo(board.selectedGem.getX(), board.selectedGem.getY(), .25f, Interpolation.exp5), moveTo(this.getX(), this.getY(), .25f, Interpolation.exp5), touchable(Touchable.enabled)));
          board.selectedGem.addAction(sequence(touchable(Touchable.disabled), moveTo(this.getX(), this.getY(), .25f, Interpolation.exp5), moveTo(board.selectedGem.getX(), board.selectedGem.getY(), .25f, Interpolation.exp5), touchable(Touchable.enabled)));
          // Deselect only after both actions are built, because they read board.selectedGem's
          // position.
          board.deselectGem();
          board.ready = false;
        }
      } else
        board.deselectGem();
    }
  }

  /**
   * Clear the running actions and restore the kind effect, unless the gem is being removed
   */
  final void resetIfIdle() {
    // The board marks a gem -1 as it queues the gem's fade and removal.
    if (this.gemId != -1) {
      this.clearActions();
      // Clearing can stop a tint halfway, so the color is forced back to white.
      this.setColor(Color.WHITE);
      // Re-adds the looping tint for POWER_GEM or SUPER_GEM that clearActions just removed.
      this.setKind(this.kind);
    } else {
      System.out.println("ESTE SE VA!");
    }
  }

  @Override
  public final String toString() {
    // Returns the atlas region name for this gem's id.
    return GemTextures.gemNames.get(this.gemId);
  }
}
