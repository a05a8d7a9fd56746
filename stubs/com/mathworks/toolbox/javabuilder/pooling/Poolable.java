// Stand-in for the MATLAB Runtime's Java API (javabuilder.jar), which cannot be had here.
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

/** The base of a component's remote interface. */
public interface Poolable extends Remote
{
}
