/*
 * Builds closed android.graphics.Path outlines of a rectangle with rounded corners, for drawing or
 * clipping. Both overloads first clamp the radii. Each path then starts on the right edge just
 * below the top-right corner and traces counter-clockwise on screen (up, left, down, right) using
 * relative moves. For the path to end where it began, each straight run must equal its side minus
 * the two corners at its ends.
 */
package com.taldabex.component.basemodule.ui.shadow;

import android.graphics.Path;

public final class ShapeUtils {

   /**
    * Negative radii become 0, and each radius is capped at half of its own side. For example, a
    * 100x40 box with radii 30,30 keeps xRad at 30 but drops yRad to 20, which leaves straight runs
    * of 40 across and 0 down. A corner whose flag is false is drawn as two straight lines meeting
    * at the box corner, so the run lengths are the same as for a rounded corner.
    */
   public static Path roundedRect(float left, float top, float right, float bottom, float xRad, float yRad, boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
      Path path = new Path();
      if (xRad < 0) xRad = 0;
      if (yRad < 0) yRad = 0;
      float width = right - left;
      float height = bottom - top;
      if (xRad > width / 2) xRad = width / 2;
      if (yRad > height / 2) yRad = height / 2;
      float widthMinusCorners = (width - (2 * xRad));
      float heightMinusCorners = (height - (2 * yRad));

      path.moveTo(right, top + yRad);
      // The control point sits on the box corner, so the quadratic curve bends toward that corner
      // and ends xRad along the top edge.
      if (topRight)
         path.rQuadTo(0, -yRad, -xRad, -yRad);//top-right corner
      else {
         path.rLineTo(0, -yRad);
         path.rLineTo(-xRad, 0);
      }
      path.rLineTo(-widthMinusCorners, 0);
      if (topLeft)
         path.rQuadTo(-xRad, 0, -xRad, yRad); //top-left corner
      else {
         path.rLineTo(-xRad, 0);
         path.rLineTo(0, yRad);
      }
      path.rLineTo(0, heightMinusCorners);

      if (bottomLeft)
         path.rQuadTo(0, yRad, xRad, yRad);//bottom-left corner
      else {
         path.rLineTo(0, yRad);
         path.rLineTo(xRad, 0);
      }

      path.rLineTo(widthMinusCorners, 0);
      if (bottomRight)
         path.rQuadTo(xRad, 0, xRad, -yRad); //bottom-right corner
      else {
         path.rLineTo(xRad, 0);
         path.rLineTo(0, -yRad);
      }

      path.rLineTo(0, -heightMinusCorners);
      path.close();
      return path;
   }

   public static Path roundedRect(float left, float top, float right, float bottom, float topLeftRad, float topRightRad, float bottomRightRad, float bottomLeftRad) {
      Path path = new Path();
      if (topLeftRad < 0) topLeftRad = 0;
      if (topRightRad < 0) topRightRad = 0;
      if (bottomRightRad < 0) bottomRightRad = 0;
      if (bottomLeftRad < 0) bottomLeftRad = 0;
      float width = right - left;
      float height = bottom - top;
      // Every radius is capped at half of the shorter side, not half of its own side; for example,
      // on a 100x60 box a bottom-left radius of 50 is cut to 30.
      float sumRad = Math.min(width, height) / 2;
      if (topLeftRad > sumRad) topLeftRad = sumRad;
      if (topRightRad > sumRad) topRightRad = sumRad;
      if (bottomRightRad > sumRad) bottomRightRad = sumRad;
      if (bottomLeftRad > sumRad) bottomLeftRad = sumRad;
      // When the shape is square and all four radii equal the cap, a circle of that radius,
      // centred at left + cap and top + cap, is returned instead of the curved path.
      if (topLeftRad == topRightRad && topRightRad == bottomRightRad && bottomRightRad == bottomLeftRad&& topLeftRad==sumRad && width == height) {
         path.addCircle(left + sumRad, top + sumRad, sumRad, Path.Direction.CW);
         return path;
      }
      // Each run subtracts the two radii at its own ends. With TL 10, TR 20, BR 0 and BL 30 on a
      // 100x60 box, the top, left, bottom and right runs are 70, 20, 70 and 40.
      float widthMinusCorners = (width - topRightRad - topLeftRad);
      float heightMinusCorners = (height - topLeftRad - bottomLeftRad);

      path.moveTo(right, top + topRightRad);
      if (topRightRad > 0)
         path.rQuadTo(0, -topRightRad, -topRightRad, -topRightRad);//top-right corner
      else {
         // With a zero radius these lines have zero length, because the start point already lies
         // on the corner.
         path.rLineTo(0, -topRightRad);
         path.rLineTo(-topRightRad, 0);
      }
      path.rLineTo(-widthMinusCorners, 0);
      if (topLeftRad > 0)
         path.rQuadTo(-topLeftRad, 0, -topLeftRad, topLeftRad); //top-left corner
      else {
         path.rLineTo(-topLeftRad, 0);
         path.rLineTo(0, topLeftRad);
      }
      path.rLineTo(0, heightMinusCorners);

      if (bottomLeftRad > 0)
         path.rQuadTo(0, bottomLeftRad, bottomLeftRad, bottomLeftRad);//bottom-left corner
      else {
         path.rLineTo(0, bottomLeftRad);
         path.rLineTo(bottomLeftRad, 0);
      }

      path.rLineTo(width - bottomLeftRad - bottomRightRad, 0);
      if (bottomRightRad > 0)
         path.rQuadTo(bottomRightRad, 0, bottomRightRad, -bottomRightRad); //bottom-right corner
      else {
         path.rLineTo(bottomRightRad, 0);
         path.rLineTo(0, -bottomRightRad);
      }

      path.rLineTo(0, -(height - bottomRightRad - topRightRad));
      path.close();
      return path;
   }
}
