package com.talvidex.base
