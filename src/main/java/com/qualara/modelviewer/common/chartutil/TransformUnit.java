package com.qualara.modelviewer.common.chartutil;

import java.awt.Point;
import java.awt.Rectangle;

//---------------------------------------------------------------------------------
//
//description:
//	Unless the input specifies otherwise, title, subtitle, and both axis labels only 
//  occupy one line of fixed sized text, therefore, we use the following to simplify 
//  the way a single piece of text is being handled.
//
//---------------------------------------------------------------------------------
class TransformUnit
{
  // Position of reference point of a single line of text
  Point mRefPoint;

  // Boundary of a single line of text
  Rectangle mBounds;
}
