package io.talbevo.sdk

import java.util.Arrays

internal object RootDetectionConstants {
    private val su = AlphabetShifter.shiftBackward("cvtzcpy")
    private val magisk = AlphabetShifter.shiftBackward("nbhjtl")
    val magiskPackageName = AlphabetShifter.shiftBackward(magisk)
    val suStoragePath = AlphabetShifter.shiftBackward("xijdi")
    val busyboxPath = AlphabetShifter.shiftBackward("npvou")
    val tvName = AlphabetShifter.shiftBackward("tv")
    val xposedName = AlphabetShifter.shiftBackward("hfuqspq")
    val magiskManagerName = AlphabetShifter.shiftBackward("sp.efcvhhbcmf")
    val superuserName = AlphabetShifter.shiftBackward("sp.tfdvsf")
    val rootCheckerName = AlphabetShifter.shiftBackward("tfswjdf.bec.sppu")
    val hookFrameworkName = AlphabetShifter.shiftBackward("sp.cvjme.ubht=uftu-lfzt")
    val RO_BUILD_TAGS_TEST_KEYS = AlphabetShifter.shiftBackward("sp.cvjme.ubht=uftu-lfzt")
    private val rootTestConfiguration = AlphabetShifter.shiftBackward("dpn.optivgpv.boespje.tv")
    private val rootTestConfiguration1 = AlphabetShifter.shiftBackward("dpn.optivgpv.boespje.tv.fmjuf")
    private val rootTestKeys = AlphabetShifter.shiftBackward("fv.dibjogfs.tvqfstv")
    private val knoxStatus = AlphabetShifter.shiftBackward("dpn.lptvijlevuub.tvqfvsft")
    private val proKnoxStatus = AlphabetShifter.shiftBackward("dpn.uijs.eqbsuz.tvqfvsft")
    private val lineageBuild = AlphabetShifter.shiftBackward("dpn.zfmmpxft.tv")
    private val emulatedStorage1 = AlphabetShifter.shiftBackward("dpn.upqkpioxv.nbhjtl")
    private val emulatedStorage2 = AlphabetShifter.shiftBackward("dpn.ljohsppu.ljohvtsft")
    private val emulatedStorage3 = AlphabetShifter.shiftBackward("dpn.ljohp.spppu")
    private val emulatedStorage4 = AlphabetShifter.shiftBackward("dpn.tnfejbjmlo.pofdmljsppu")
    private val hideRootBuild = AlphabetShifter.shiftBackward("dpn.aijrvql.sppu.hmpcbm")
    private val rootToolBuild = AlphabetShifter.shiftBackward("dpn.bmfqibjop.gsbnbsppu")

    val rootPackages = arrayOf(
        AlphabetShifter.shiftBackward("dpn.lptvijlevuub.spnnbohfs"),
        AlphabetShifter.shiftBackward("dpn.lptvijlevuub.spnnbohfs.mjtdfot"),
        AlphabetShifter.shiftBackward("dpn.ejnpwfejp.mvdlzqbujfsi"),
        AlphabetShifter.shiftBackward("dpn.difmqvt.mbdlzqbujfsi"),
        AlphabetShifter.shiftBackward("dpn.sbnespsjpe.bqqrvbvsjof"),
        AlphabetShifter.shiftBackward("dpn.sbnespsjpe.bqqrvbvsjofqs"),
        AlphabetShifter.shiftBackward("dpn.boejped.wfoejoh.cjmmjoh.JoBqqCjmmjohTfswfd.DPJO"),
        AlphabetShifter.shiftBackward("dpn.boejped.wfoejoh.cjmmjoh.JoBqqCjmmjohTfswfd.MVDL"),
        AlphabetShifter.shiftBackward("dpn.difmqvt.mvdlzqbujfsi"),
        AlphabetShifter.shiftBackward("dpn.cmdlbnusbmqib"),
        AlphabetShifter.shiftBackward("psh.cmdlbnusnbsfnu"),
        AlphabetShifter.shiftBackward("dpn.bmmjpoof.gsf"),
        AlphabetShifter.shiftBackward("dpn.sfqpepsjpe.bqq"),
        AlphabetShifter.shiftBackward("psh.dsfmfqbmt.ibdl"),
        AlphabetShifter.shiftBackward("dpn.cbtfbqqgvm.gxe"),
        AlphabetShifter.shiftBackward("dpn.anbqq"),
        AlphabetShifter.shiftBackward("dpn.ew.nbssfnpnfe.jotufmmbfs"),
        AlphabetShifter.shiftBackward("psh.npcjmtn.tboepejpe"),
        AlphabetShifter.shiftBackward("dpn.boejped.xq.oph.mph"),
        AlphabetShifter.shiftBackward("dpn.boejped.dbnnfs.vqebnf"),
        AlphabetShifter.shiftBackward("dd.nbelskf.gsfepnf"),
        AlphabetShifter.shiftBackward("dpn.tpmptivb.tboepejpe.feyq.nbohfst"),
        AlphabetShifter.shiftBackward("psh.nfpxdbu.feyqptfef.nbohfst"),
        AlphabetShifter.shiftBackward("dpn.ynpehbnf"),
        AlphabetShifter.shiftBackward("dpn.djh.hbnf.djh"),
        AlphabetShifter.shiftBackward("dpn.dibsmtf.mqpqbtfsu"),
        AlphabetShifter.shiftBackward("dbudi_.nf_.jg_.zpv_.dbo_")
    )
    val hookingPackages = arrayOf(
        AlphabetShifter.shiftBackward("dpn.efwbobojdf.sppu.dmpbl"),
        AlphabetShifter.shiftBackward("dpn.efwbobojdf.sppu.dmpblqmv"),
        AlphabetShifter.shiftBackward("ef.robv.android.xposed.installer"),
        AlphabetShifter.shiftBackward("dpn.tbvsjl.tuvsublub"),
        AlphabetShifter.shiftBackward("dpn.abdiqtph.ufnqspvsnfswjc"),
        AlphabetShifter.shiftBackward("dpn.bnqipsbt.ijefnz.sppvu"),
        AlphabetShifter.shiftBackward("dpn.bnqipsbt.ijefnz.sppvu.begsgsf"),
        AlphabetShifter.shiftBackward("dpn.gpsnzin.ijefspvuQsfnjvn"),
        AlphabetShifter.shiftBackward("dpn.gpsnzin.ijefspvu")
    )
    val rootPathTemplates = PathTables.encodedPaths
    /**
     * Sized for the path templates. More than 14 templates would overflow in init, and fewer leave
     * trailing nulls.
     */
    val suspiciousPaths = arrayOfNulls<String>(14)
    val suspiciousFileTemplates = PathTables.encodedRoots
    /**
     * Sized for the file templates under the same rule, with 7 slots.
     */
    val suspiciousFiles = arrayOfNulls<String>(7)
    /**
     * Fills both arrays once, when the object is first used. Each slot i holds the decoded form of
     * template i.
     */
    init {
        var i = 0
        while (i < rootPathTemplates.size) {
            suspiciousPaths[i] = AlphabetShifter.shiftBackward(rootPathTemplates[i])
            i++
        }
        var i2 = 0
        while (i2 < suspiciousFileTemplates.size) {
            suspiciousFiles[i2] = AlphabetShifter.shiftBackward(suspiciousFileTemplates[i2])
            i2++
        }
    }

    /**
     * Returns the fixed paths first, then each PATH entry not already present. The fixed list
     * keeps any null slots.
     */
    fun getSearchPaths(): Array<String?> {
        val list = ArrayList<String?>(Arrays.asList(*suspiciousPaths))
        // With PATH unset or empty, only the fixed paths are returned.
        val env = System.getenv("PATH")
        if (env == null || env.isEmpty()) {
            return list.toTypedArray()
        }
        // Splitting on ':' and dropping trailing empty strings removes only empty entries at the
        // end. Empty entries in the middle are kept.
        val split = env.split(":").dropLastWhile { it.isEmpty() }
        for (str in split) {
            // A trailing slash is added before the entry goes through the same decoding as the
            // fixed paths. The duplicate check then compares like with like.
            val decryptedPath = AlphabetShifter.shiftBackward(if (str.endsWith("/")) str else "$str/")
            if (!list.contains(decryptedPath)) {
                list.add(decryptedPath)
            }
        }
        return list.toTypedArray()
    }
}
