// Stand-in for the MATLAB Runtime's Java API (javabuilder.jar), which cannot be had here.
package com.mathworks.toolbox.javabuilder.internal;

/**
 * A component's MATLAB function. Only its name is kept: Octave itself checks
 * the argument counts when it runs the function.
 */
public class MWFunctionSignature
{
    final String name;

    public MWFunctionSignature(int numOutputs, boolean hasVarargout, String name,
                               int numInputs, boolean hasVarargin)
    {
        this.name = name;
    }
}
