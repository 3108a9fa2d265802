/*
 * Reports whether the device looks rooted by running a chain of checks and returning true at the
 * first one that fires. The checks cover installed packages, a file name in the search paths,
 * property output, read-write mounts, build tags, an su-style command, a native path check when
 * its library is loaded, and a second file name. Only the package lookup needs the context; the
 * companion checks are static. A command failure makes its check return false rather than throw,
 * except that the mount and property checks catch only IOException.
 */
package io.talbevo.sdk

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import io.talbevo.sdk.scanning.jni.rbch.RBN
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.util.HashMap
import java.util.Scanner

class RootDetector(val context: Context) {

    fun isRooted(): Boolean {
        val hookingPackageList = ArrayList<String>(RootDetectionConstants.hookingPackages.toList());
        val rootPackageList = ArrayList<String>();
        rootPackageList.addAll(RootDetectionConstants.rootPackages);

        // The OR short-circuits, so the package lookups run first and any later checks that start
        // processes are skipped once one returns true.
        if (anyPackageInstalled(hookingPackageList) ||
            anyPackageInstalled(rootPackageList) ||
            existsInSystemPaths(RootDetectionConstants.tvName) ||
            hasSuspiciousProperties() ||
            hasReadWriteMount()
        ) {
           return true;
        }

        // Build.TAGS may be null; the substring to match is made by shifting the literal backward
        // twice.
        Build.TAGS?.let {
            val shiftKey = AlphabetShifter.shiftBackward("uftu-lfzt")
            if (it.contains(AlphabetShifter.shiftBackward(shiftKey))) return true
        }

        if (isSuAvailable()) return true

        // The native check runs only when RBN reports its library as loaded, and an
        // UnsatisfiedLinkError from it is swallowed so the method falls through to the last check.
        if (RBN.loaded) {
            val searchPaths = RootDetectionConstants.getSearchPaths()
            // Each search path is joined to the file name by plain string concatenation, with no
            // separator added.
            val paths = Array(searchPaths.size) { i -> searchPaths[i] + RootDetectionConstants.tvName }
            val rbn = RBN()

            try {
                rbn.setLogDebugMessages(true)
                // Any positive count returned by cfr counts as rooted.
                if (rbn.cfr(paths) > 0) {
                    return true
                }
            } catch (e: java.lang.UnsatisfiedLinkError) { }
        }
        if (existsInSystemPaths(RootDetectionConstants.magiskPackageName)) {
            return true
        }

        return false
    }

    /**
     * Returns true if at least one name resolves through getPackageInfo; the loop keeps going
     * after a hit, and NameNotFoundException for the other names is ignored.
     */
    fun anyPackageInstalled(hookingPackageList: ArrayList<String>): Boolean {
        var result = false;
        val pm: PackageManager = context.packageManager;
        for (pkg in hookingPackageList) {
            try {
                pm.getPackageInfo(pkg, 0)
                result = true;
            } catch (e: PackageManager.NameNotFoundException) {
            }

        }
        return result;
    }

    companion object {
        // Checks whether a file with the given name exists in any of the search paths
        @JvmStatic
        fun existsInSystemPaths(pathName: String): Boolean {
            var result = false

            // The loop keeps scanning after a match, so the result is true if the name exists
            // under any of the paths.
            for (strPathName in RootDetectionConstants.getSearchPaths()) {
                if (File(strPathName, pathName).exists())
                    result = true
            }

            return result
        }

        // Looks in the command output for a read-write mount of any of the watched paths
        @JvmStatic
        fun hasReadWriteMount(): Boolean {
            var result = false

            var lines: Array<String>? = null
            var p: Process? = null
            try {
                // The command is a single string, which exec splits on whitespace.
                p = Runtime.getRuntime().exec(RootDetectionConstants.busyboxPath)
                val inputStream = p.inputStream
                if (inputStream != null) {
                    // The \A delimiter makes next() return the whole stream as one token.
                    val s = Scanner(inputStream).useDelimiter("\\A")
                    if (s.hasNext()) {
                        // Trailing empty strings left by a final newline are dropped.
                        lines = s.next().split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    }
                    s.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                p?.destroy()
            }

            // Something went wrong when getting output
            if (lines == null)
                return false

            // Extracting required information
            for (line in lines) {
                // Fields come from splitting on single spaces, so repeated spaces make empty
                // fields and shift positions. Field 2 is the mount point and field 5 the options;
                // for example, "rootfs on / type rootfs (rw,seclabel)" gives "/" and
                // "(rw,seclabel)", whose parentheses are stripped before the comma split.
                val lineArr = line.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (lineArr.size >= 6) {
                    val folder = lineArr[2]
                    val rw_ro = lineArr[5]
                    for (qfolder in RootDetectionConstants.suspiciousFiles) {
                        // The mount point must equal a watched entry exactly, ignoring case.
                        if (folder.equals(qfolder, ignoreCase = true)) {
                            val options = rw_ro.replace("(", "").replace(")", "").split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            for (option in options) {
                                if (option.equals("rw", ignoreCase = true)) {
                                    result = true
                                    // The break leaves only the options loop, so scanning goes on
                                    // over the remaining entries and lines.
                                    break
                                }
                            }
                        }
                    }
                }
            }

            return result
        }

        // Runs the command and reports whether it printed any output
        @JvmStatic
        fun isSuAvailable(): Boolean {
            var process: Process? = null
            try {
                // Passes the file name as an argument to the command at the stored path.
                process = Runtime.getRuntime().exec(arrayOf(RootDetectionConstants.suStoragePath, RootDetectionConstants.tvName))
                // True only if the process prints at least one line; any Throwable, including an
                // exec failure, gives false.
                return BufferedReader(InputStreamReader(
                        process!!.inputStream)).readLine() != null
            } catch (t: Throwable) {
                return false
            } finally {
                process?.destroy()
            }
        }

        // Checks the command output for properties set to suspicious values
        @JvmStatic
        fun hasSuspiciousProperties(): Boolean {
            val properties = HashMap<String, String>()
            // Each key maps to the value that marks it as suspicious, and a line matches when it
            // holds that value in square brackets, such as [1].
            properties[RootDetectionConstants.magiskManagerName] = "1"
            properties[RootDetectionConstants.superuserName] = "0"
            properties[RootDetectionConstants.rootCheckerName] = "1"

            var lines: Array<String>? = null
            var p: Process? = null
            // Get the properties through a terminal command
            try {
                p = Runtime.getRuntime().exec(RootDetectionConstants.xposedName)
                val inputStream = p.inputStream
                if (inputStream != null) {
                    val s = Scanner(inputStream).useDelimiter("\\A")
                    if (s.hasNext()) {
                        // Delimit by new line
                        lines = s.next().split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    }
                    s.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                p?.destroy()
            }

            // Check the value of the properties
            var result = false
            if (lines === null) {
                return false
            }

            // Check result line per line
            for (line in lines) {
                // Matching is by substring, so the key and the bracketed value only need to appear
                // somewhere on the same line, in any order.
                for (key in properties.keys) {
                    // Check if lines contain suspicious values
                    val matches = line.contains(key) &&
                            line.contains("[" + properties[key] + "]")

                    // If suspicious, set as rooted
                    if (matches) {
                        result = true
                    }
                }
            }

            return result
        }
    }
}
