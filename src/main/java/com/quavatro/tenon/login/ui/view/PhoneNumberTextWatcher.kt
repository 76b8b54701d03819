/*
 * Keeps the login button and text enabled only while the verify code has six characters and the
 * phone input eleven, submitting automatically once both hold.
 */
package com.quavatro.tenon.login.ui.view

import android.text.Editable
import android.text.TextWatcher

// Text watcher for phone number and verify code input with auto-fill support
class PhoneNumberTextWatcher(private val view:PhoneLoginView2):TextWatcher{
    override fun beforeTextChanged(s:CharSequence,start:Int,before:Int,count:Int){}
    /**
     * Reads both fields from the view rather than s, so the same state results whichever field
     * changed.
     */
    override fun afterTextChanged(s:Editable){
        val binding=view.binding
        val verifyCode=view.verifyCode
        if(verifyCode.isNullOrEmpty()){
            binding.phoneLoginButton.isEnabled=false
            binding.loginText.isEnabled=false
        }else{
            val phone=view.phoneInput
            if(phone==null||11!=phone.length||verifyCode.length!=6){
                binding.phoneLoginButton.isEnabled=false
                binding.loginText.isEnabled=false
            }else{
                binding.phoneLoginButton.isEnabled=true
                binding.loginText.isEnabled=true
                binding.phoneLoginButton.performClick()
            }
        }
        // The clear icon shows only for a full eleven-character number, independent of the code
        // check above.
        binding.phoneNumInput.setClearVisible(11==view.phoneInput?.length)
    }
    override fun onTextChanged(s:CharSequence,start:Int,before:Int,count:Int){
        // More than one character at once, e.g. pasted
        if(count>1){
            view.codeAutoFiller.fill()
        }
    }
}
