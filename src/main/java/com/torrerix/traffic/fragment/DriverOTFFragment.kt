package com.torrerix.traffic.fragment

import android.content.Intent
import android.os.Bundle
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.component.fragment.BaseFragment
import com.torrerix.component.util.GlideUtils
import com.torrerix.traffic.activity.DriverTypePracticeActivity
import com.torrerix.traffic.activity.DriverVoiceBroadcastActivity
import com.torrerix.traffic.data.DriverTypeExamViewData
import com.torrerix.traffic.databinding.TrafficFragmentDriverOtfBinding
import com.torrerix.traffic.dialog.DriverPracticeContinueDialog
import unnamed.SharedPrefsHelper
import unnamed.StringDecoder

class DriverOTFFragment() : BaseFragment<TrafficFragmentDriverOtfBinding>() {
    constructor(viewData: DriverTypeExamViewData, pageType: Int) : this() {
        arguments = Bundle().apply {
            putSerializable(KEY_VIEW_DATA, viewData)
            putInt(KEY_PAGE_TYPE, pageType)
        }
    }

    val viewData get() = requireArguments().getSerializable(KEY_VIEW_DATA) as DriverTypeExamViewData
    private val pageType get() = requireArguments().getInt(KEY_PAGE_TYPE)

    override fun createViewBinding() =
        TrafficFragmentDriverOtfBinding.inflate(layoutInflater)

    override fun onViewInflate() {
        with(binding) {
            with(viewData) {
                when (pageType) {
                    PAGE_VOICE -> {
                        GlideUtils.loadImage(lightBroadCastImg, iv1)
                        GlideUtils.loadImage(voiceSimulateImg, iv2)

                        iv1.setOnClickListener {
                            Intent(requireContext(), DriverVoiceBroadcastActivity::class.java).apply {
                                putExtra(StringDecoder.decode(""), viewData)
                                putExtra(StringDecoder.decode(""), false)
                            }.run {
                                requireContext().startActivity(this)
                            }
                        }

                        iv2.setOnClickListener {
                            Intent(requireContext(), DriverVoiceBroadcastActivity::class.java).apply {
                                putExtra(StringDecoder.decode(""), viewData)
                                putExtra(StringDecoder.decode(""), true)
                            }.run {
                                requireContext().startActivity(this)
                            }
                        }
                    }
                    PAGE_FOUR -> {
                        GlideUtils.loadImage(newOrderFourImg, iv1)
                        GlideUtils.loadImage(newRandomFourImg, iv2)

                        iv1.setOnClickListener {
                            val sid = SharedPrefsHelper.getPrefs(requireContext())
                                .getString(StringDecoder.decode(""), "")
                            if (sid == "") {
                                Intent(requireContext(), DriverTypePracticeActivity::class.java).apply {
                                    putExtra(StringDecoder.decode(""), viewData)
                                    putExtra(StringDecoder.decode(""), false)
                                    putExtra(StringDecoder.decode(""), -1)
                                    putExtra(StringDecoder.decode(""), false)
                                }.run {
                                    requireContext().startActivity(this)
                                }
                            } else {
                                // A saved session exists: let the user continue it or start over
                                DriverPracticeContinueDialog(
                                    requireContext(),
                                    false,
                                    false,
                                    viewData,
                                    object : BaseDialog.DialogListener {
                                        override fun onConfirm() {
                                            val currentSetId =
                                                SharedPrefsHelper.getPrefs(requireContext()).getInt(
                                                    StringDecoder.decode(""),
                                                    -1
                                                )
                                            Intent(
                                                context,
                                                DriverTypePracticeActivity::class.java
                                            ).apply {
                                                putExtra(StringDecoder.decode(""), viewData)
                                                putExtra(StringDecoder.decode(""), false)
                                                putExtra(StringDecoder.decode(""), currentSetId)
                                                putExtra(StringDecoder.decode(""), false)
                                            }.run {
                                                requireContext().startActivity(this)
                                            }
                                        }

                                        override fun onCancel() {
                                            SharedPrefsHelper.getPrefs(requireContext())
                                                .putInt(
                                                    StringDecoder.decode(""),
                                                    0
                                                )
                                            SharedPrefsHelper.getPrefs(requireContext())
                                                .putString(
                                                    StringDecoder.decode(""),
                                                    ""
                                                )
                                            SharedPrefsHelper.getPrefs(requireContext())
                                                .putString(StringDecoder.decode(""),
                                                    StringDecoder.decode(""))
                                            SharedPrefsHelper.getPrefs(requireContext())
                                                .putString(StringDecoder.decode(""),
                                                    StringDecoder.decode(""))

                                            Intent(requireContext(), DriverTypePracticeActivity::class.java).apply {
                                                putExtra(StringDecoder.decode(""), viewData)
                                                putExtra(StringDecoder.decode(""), false)
                                                putExtra(StringDecoder.decode(""), -1)
                                                putExtra(StringDecoder.decode(""), false)
                                            }.run {
                                                requireContext().startActivity(this)
                                            }
                                        }

                                    }).show()
                            }
                        }

                        iv2.setOnClickListener {
                            val sid = SharedPrefsHelper.getPrefs(requireContext())
                                .getString(
                                    StringDecoder.decode(""),
                                    ""
                                )
                            if (sid == "") {
                                Intent(requireContext(), DriverTypePracticeActivity::class.java).apply {
                                    putExtra(StringDecoder.decode(""), viewData)
                                    putExtra(StringDecoder.decode(""), true)
                                    putExtra(StringDecoder.decode(""), -1)
                                    putExtra(StringDecoder.decode(""), false)
                                }.run {
                                    requireContext().startActivity(this)
                                }
                            } else {
                                DriverPracticeContinueDialog(
                                    requireContext(),
                                    true,
                                    false,
                                    viewData,
                                    object : BaseDialog.DialogListener {
                                        override fun onConfirm() {
                                            val currentSequenceId =
                                                SharedPrefsHelper.getPrefs(requireContext()).getInt(
                                                    StringDecoder.decode(""),
                                                    -1
                                                )
                                            Intent(requireContext(), DriverTypePracticeActivity::class.java).apply {
                                                putExtra(StringDecoder.decode(""), viewData)
                                                putExtra(StringDecoder.decode(""), true)
                                                putExtra(StringDecoder.decode(""), currentSequenceId)
                                                putExtra(StringDecoder.decode(""), false)
                                            }.run {
                                                requireContext().startActivity(this)
                                            }
                                        }

                                        override fun onCancel() {
                                            SharedPrefsHelper.getPrefs(requireContext())
                                                .putInt(
                                                    StringDecoder.decode(""),
                                                    0
                                                )
                                            SharedPrefsHelper.getPrefs(requireContext())
                                                .putString(
                                                    StringDecoder.decode(""),
                                                    ""
                                                )
                                            SharedPrefsHelper.getPrefs(requireContext())
                                                .putString(StringDecoder.decode(""),
                                                    StringDecoder.decode(""))
                                            SharedPrefsHelper.getPrefs(requireContext())
                                                .putString(StringDecoder.decode(""),
                                                    StringDecoder.decode(""))

                                            Intent(requireContext(), DriverTypePracticeActivity::class.java).apply {
                                                putExtra(StringDecoder.decode(""), viewData)
                                                putExtra(StringDecoder.decode(""), true)
                                                putExtra(StringDecoder.decode(""), -1)
                                                putExtra(StringDecoder.decode(""), false)
                                            }.run {
                                                requireContext().startActivity(this)
                                            }
                                        }

                                    }).show()
                            }
                        }
                    }
                    PAGE_ONE -> {
                        GlideUtils.loadImage(newOrderOneImg, iv1)
                        GlideUtils.loadImage(newRandomOneImg, iv2)

                        iv1.setOnClickListener {
                            val sid = SharedPrefsHelper.getPrefs(requireContext())
                                .getString(StringDecoder.decode(""), "")
                            if (sid == "") {
                                Intent(requireContext(), DriverTypePracticeActivity::class.java).apply {
                                    putExtra(StringDecoder.decode(""), viewData)
                                    putExtra(StringDecoder.decode(""), false)
                                    putExtra(StringDecoder.decode(""), -1)
                                    putExtra(StringDecoder.decode(""), true)
                                }.run {
                                    requireContext().startActivity(this)
                                }
                            } else {
                                DriverPracticeContinueDialog(
                                    requireContext(),
                                    false,
                                    true,
                                    viewData,
                                    object : BaseDialog.DialogListener {
                                        override fun onConfirm() {
                                            val currentSequenceId =
                                                SharedPrefsHelper.getPrefs(requireContext()).getInt(
                                                    StringDecoder.decode(""),
                                                    -1
                                                )
                                            Intent(requireContext(), DriverTypePracticeActivity::class.java).apply {
                                                putExtra(StringDecoder.decode(""), viewData)
                                                putExtra(StringDecoder.decode(""), false)
                                                putExtra(StringDecoder.decode(""), currentSequenceId)
                                                putExtra(StringDecoder.decode(""), true)
                                            }.run {
                                                requireContext().startActivity(this)
                                            }
                                        }

                                        override fun onCancel() {
                                            SharedPrefsHelper.getPrefs(requireContext())
                                                .putInt(
                                                    StringDecoder.decode(""),
                                                    0
                                                )
                                            SharedPrefsHelper.getPrefs(requireContext())
                                                .putString(
                                                    StringDecoder.decode(""),
                                                    ""
                                                )
                                            SharedPrefsHelper.getPrefs(requireContext())
                                                .putString(StringDecoder.decode(""),
                                                    StringDecoder.decode(""))
                                            SharedPrefsHelper.getPrefs(requireContext())
                                                .putString(StringDecoder.decode(""),
                                                    StringDecoder.decode(""))

                                            Intent(requireContext(), DriverTypePracticeActivity::class.java).apply {
                                                putExtra(StringDecoder.decode(""), viewData)
                                                putExtra(StringDecoder.decode(""), false)
                                                putExtra(StringDecoder.decode(""), -1)
                                                putExtra(StringDecoder.decode(""), true)
                                            }.run {
                                                requireContext().startActivity(this)
                                            }
                                        }

                                    }).show()
                            }
                        }

                        iv2.setOnClickListener {
                            val sid = SharedPrefsHelper.getPrefs(requireContext())
                                .getString(
                                    StringDecoder.decode(""),
                                    ""
                                )
                            if (sid == "") {
                                Intent(context, DriverTypePracticeActivity::class.java).apply {
                                    putExtra(StringDecoder.decode(""), viewData)
                                    putExtra(StringDecoder.decode(""), true)
                                    putExtra(StringDecoder.decode(""), -1)
                                    putExtra(StringDecoder.decode(""), true)
                                }.run {
                                    requireContext().startActivity(this)
                                }
                            } else {
                                DriverPracticeContinueDialog(
                                    requireContext(),
                                    true,
                                    true,
                                    viewData,
                                    object : BaseDialog.DialogListener {
                                        override fun onConfirm() {
                                            val currentSequenceId =
                                                SharedPrefsHelper.getPrefs(requireContext()).getInt(
                                                    StringDecoder.decode(""),
                                                    -1
                                                )
                                            Intent(requireContext(), DriverTypePracticeActivity::class.java).apply {
                                                putExtra(StringDecoder.decode(""), viewData)
                                                putExtra(StringDecoder.decode(""), true)
                                                putExtra(StringDecoder.decode(""), currentSequenceId)
                                                putExtra(StringDecoder.decode(""), true)
                                            }.run {
                                                requireContext().startActivity(this)
                                            }
                                        }

                                        override fun onCancel() {
                                            SharedPrefsHelper.getPrefs(requireContext())
                                                .putInt(
                                                    StringDecoder.decode(""),
                                                    0
                                                )
                                            SharedPrefsHelper.getPrefs(requireContext())
                                                .putString(
                                                    StringDecoder.decode(""),
                                                    ""
                                                )
                                            SharedPrefsHelper.getPrefs(requireContext())
                                                .putString(StringDecoder.decode(""),
                                                    StringDecoder.decode(""))
                                            SharedPrefsHelper.getPrefs(requireContext())
                                                .putString(StringDecoder.decode(""),
                                                    StringDecoder.decode(""))

                                            Intent(requireContext(), DriverTypePracticeActivity::class.java).apply {
                                                putExtra(StringDecoder.decode(""), viewData)
                                                putExtra(StringDecoder.decode(""), true)
                                                putExtra(StringDecoder.decode(""), -1)
                                                putExtra(StringDecoder.decode(""), true)
                                            }.run {
                                                requireContext().startActivity(this)
                                            }
                                        }

                                    }).show()
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val PAGE_ONE = 1
        private const val PAGE_VOICE = 2
        private const val PAGE_FOUR = 3
        private const val KEY_VIEW_DATA = "viewData"
        private const val KEY_PAGE_TYPE = "pageType"
    }
}
