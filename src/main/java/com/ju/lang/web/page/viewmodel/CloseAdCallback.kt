package com.ju.lang.web.page.viewmodel

import unnamed.AdShowListener

class CloseAdCallback:AdShowListener(){
}
