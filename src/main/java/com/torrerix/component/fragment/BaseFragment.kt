/*
 * Subclasses build their binding in createViewBinding, which onCreateView calls, and fill their
 * views in onViewInflate once the view exists. The binding lives only between onCreateView and
 * onDestroyView.
 */
package com.torrerix.component.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** A fragment whose view is a view binding's root, set up in onViewInflate. */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    private var _binding: VB? = null
    /**
     * Throws a NullPointerException outside the view's lifetime, for example when read after
     * onDestroyView.
     */
    protected val binding: VB get() = _binding!!

    abstract fun createViewBinding(): VB

    abstract fun onViewInflate()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createViewBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewInflate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped because the fragment can outlive its view on the back stack and would otherwise
        // keep the old view tree.
        _binding = null
    }
}
