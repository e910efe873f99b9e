package com.calravik.retail.android;

/**
 * Creates a {@link PlotTarget} for a configuration.
 *
 * @see PlotTarget
 */
abstract class PlotInterfaceFactory {

    /**
     * Builds the PlotTarget for the given configuration.
     */
    abstract PlotTarget createPlotInterface(PlotConfiguration configuration);

}
