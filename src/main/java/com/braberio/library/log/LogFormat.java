/*
 * Turns a LogInfo into text, with separate methods for console and output.
 */
package com.braberio.library.log;

public interface LogFormat {
    String formatConsole(LogInfo model);

    String formatOutput(LogInfo model);
}
