package io.talbevo.sdk

import java.util.Arrays

internal object RootDetectionConstants {
    private val su = AlphabetShifter.decrypt("cvtzcpy")
    private val magisk = AlphabetShifter.decrypt("nbhjtl")
    val magiskPackageName = AlphabetShifter.decrypt(magisk)
    val suStoragePath = AlphabetShifter.decrypt("xijdi")
    val busyboxPath = AlphabetShifter.decrypt("npvou")
    val tvName = AlphabetShifter.decrypt("tv")
    val xposedName = AlphabetShifter.decrypt("hfuqspq")
    val magiskManagerName = AlphabetShifter.decrypt("sp.efcvhhbcmf")
    val superuserName = AlphabetShifter.decrypt("sp.tfdvsf")
    val rootCheckerName = AlphabetShifter.decrypt("tfswjdf.bec.sppu")
    val hookFrameworkName = AlphabetShifter.decrypt("sp.cvjme.ubht=uftu-lfzt")
    private val rootTestConfiguration = AlphabetShifter.decrypt("dpn.optivgpv.boespje.tv")
    private val rootTestConfiguration1 = AlphabetShifter.decrypt("dpn.optivgpv.boespje.tv.fmjuf")
    private val rootTestKeys = AlphabetShifter.decrypt("fv.dibjogfs.tvqfstv")
    private val knoxStatus = AlphabetShifter.decrypt("dpn.lptvijlevuub.tvqfvsft")
    private val proKnoxStatus = AlphabetShifter.decrypt("dpn.uijs.eqbsuz.tvqfvsft")
    private val lineageBuild = AlphabetShifter.decrypt("dpn.zfmmpxft.tv")
    private val emulatedStorage1 = AlphabetShifter.decrypt("dpn.upqkpioxv.nbhjtl")
    private val emulatedStorage2 = AlphabetShifter.decrypt("dpn.ljohsppu.ljohvtsft")
    private val emulatedStorage3 = AlphabetShifter.decrypt("dpn.ljohp.spppu")
    private val emulatedStorage4 = AlphabetShifter.decrypt("dpn.tnfejbjmlo.pofdmljsppu")
    private val hideRootBuild = AlphabetShifter.decrypt("dpn.aijrvql.sppu.hmpcbm")
    private val rootToolBuild = AlphabetShifter.decrypt("dpn.bmfqibjop.gsbnbsppu")

    val rootPackages = arrayOf(
        AlphabetShifter.decrypt("dpn.lptvijlevuub.spnnbohfs"),
        AlphabetShifter.decrypt("dpn.lptvijlevuub.spnnbohfs.mjtdfot"),
        AlphabetShifter.decrypt("dpn.ejnpwfejp.mvdlzqbujfsi"),
        AlphabetShifter.decrypt("dpn.difmqvt.mbdlzqbujfsi"),
        AlphabetShifter.decrypt("dpn.sbnespsjpe.bqqrvbvsjof"),
        AlphabetShifter.decrypt("dpn.sbnespsjpe.bqqrvbvsjofqs"),
        AlphabetShifter.decrypt("dpn.boejped.wfoejoh.cjmmjoh.JoBqqCjmmjohTfswfd.DPJO"),
        AlphabetShifter.decrypt("dpn.boejped.wfoejoh.cjmmjoh.JoBqqCjmmjohTfswfd.MVDL"),
        AlphabetShifter.decrypt("dpn.difmqvt.mvdlzqbujfsi"),
        AlphabetShifter.decrypt("dpn.cmdlbnusbmqib"),
        AlphabetShifter.decrypt("psh.cmdlbnusnbsfnu"),
        AlphabetShifter.decrypt("dpn.bmmjpoof.gsf"),
        AlphabetShifter.decrypt("dpn.sfqpepsjpe.bqq"),
        AlphabetShifter.decrypt("psh.dsfmfqbmt.ibdl"),
        AlphabetShifter.decrypt("dpn.cbtfbqqgvm.gxe"),
        AlphabetShifter.decrypt("dpn.anbqq"),
        AlphabetShifter.decrypt("dpn.ew.nbssfnpnfe.jotufmmbfs"),
        AlphabetShifter.decrypt("psh.npcjmtn.tboepejpe"),
        AlphabetShifter.decrypt("dpn.boejped.xq.oph.mph"),
        AlphabetShifter.decrypt("dpn.boejped.dbnnfs.vqebnf"),
        AlphabetShifter.decrypt("dd.nbelskf.gsfepnf"),
        AlphabetShifter.decrypt("dpn.tpmptivb.tboepejpe.feyq.nbohfst"),
        AlphabetShifter.decrypt("psh.nfpxdbu.feyqptfef.nbohfst"),
        AlphabetShifter.decrypt("dpn.ynpehbnf"),
        AlphabetShifter.decrypt("dpn.djh.hbnf.djh"),
        AlphabetShifter.decrypt("dpn.dibsmtf.mqpqbtfsu"),
        AlphabetShifter.decrypt("dbudi_.nf_.jg_.zpv_.dbo_")
    )
    val hookingPackages = arrayOf(
        AlphabetShifter.decrypt("dpn.efwbobojdf.sppu.dmpbl"),
        AlphabetShifter.decrypt("dpn.efwbobojdf.sppu.dmpblqmv"),
        AlphabetShifter.decrypt("ef.robv.android.xposed.installer"),
        AlphabetShifter.decrypt("dpn.tbvsjl.tuvsublub"),
        AlphabetShifter.decrypt("dpn.abdiqtph.ufnqspvsnfswjc"),
        AlphabetShifter.decrypt("dpn.bnqipsbt.ijefnz.sppvu"),
        AlphabetShifter.decrypt("dpn.bnqipsbt.ijefnz.sppvu.begsgsf"),
        AlphabetShifter.decrypt("dpn.gpsnzin.ijefspvuQsfnjvn"),
        AlphabetShifter.decrypt("dpn.gpsnzin.ijefspvu")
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
            suspiciousPaths[i] = AlphabetShifter.decrypt(rootPathTemplates[i])
            i++
        }
        var i2 = 0
        while (i2 < suspiciousFileTemplates.size) {
            suspiciousFiles[i2] = AlphabetShifter.decrypt(suspiciousFileTemplates[i2])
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
            val decryptedPath = AlphabetShifter.decrypt(if (str.endsWith("/")) str else "$str/")
            if (!list.contains(decryptedPath)) {
                list.add(decryptedPath)
            }
        }
        return list.toTypedArray()
    }
}
